/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ixtator.publicsecurity.data.remote.model

class `Point$$ExternalSyntheticBackport0` {
}
