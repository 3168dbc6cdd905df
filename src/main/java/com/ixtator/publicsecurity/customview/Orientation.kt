/*
 * Eight compass directions plus None, each paired with its upload code.
 */
package com.ixtator.publicsecurity.customview

enum class Orientation(val uploadString: String) {
    None(""),TOP("N"), LEFT("W"), BOTTOM("S"), RIGHT("E"), LEFT_TOP("NW"), LEFT_BOTTOM("SW"), RIGHT_TOP("NE"), RIGHT_BOTTOM("SE")
}
