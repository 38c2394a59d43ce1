/*
 * AnimationList returns the same list instance, so a stored index picks the same file through
 * either object; index 0, pulse.json, is what PrefHelper's default selects.
 */
package util

/** The charging animations (Lottie files in the assets), in the order the stored index counts. */
object ChargeAssets {
    private val animations = listOf("charge/pulse.json", "charge/spin.json", "charge/fill.json")

    fun getAnimations(): List<String> = animations
}

/** The charging screen's name for the same list. */
object AnimationList {
    val animationFiles: List<String>
        get() = ChargeAssets.getAnimations()
}
