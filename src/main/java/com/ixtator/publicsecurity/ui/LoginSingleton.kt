/*
 * Process-wide holder for the login account; empty until LoginActivity sets it.
 */
package com.ixtator.publicsecurity.ui

object LoginSingleton {
  var userId: String = ""
}
