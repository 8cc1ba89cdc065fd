/*
 * Outline choices for drawShape; None and Heart share its fallback path.
 */
package led.render

enum class Shape {
    None,
    Rectangle,
    Circle,
    Star,
    Heart,
}
