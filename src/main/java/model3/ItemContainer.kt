package model3

/**
 * Marker type with no members; ItemList implements it.
 */
interface ItemContainer
