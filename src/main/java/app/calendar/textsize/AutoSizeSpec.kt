package app.calendar.textsize

/** The font sizes an auto-sized text may take: [min] to [max] in steps of [step] (packed TextUnit values). */
class AutoSizeSpec(@JvmField val min: Long, @JvmField val max: Long, @JvmField val step: Long)
