/*
 * Holds the released flag shared by all passes; @Volatile makes a write from one thread visible to
 * draw calls on another.
 */
package render

abstract class RenderState {

    @Volatile
    var released = false
}
