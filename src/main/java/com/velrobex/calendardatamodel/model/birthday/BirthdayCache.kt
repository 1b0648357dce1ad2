package com.velrobex.calendardatamodel.model.birthday

/**
 * A birthday change waiting to be uploaded: the date key and the entries stored under it
 * (joined with "§" in [content]); empty content means the key was removed.
 */
data class BirthdayCache(val dateKey: String, val content: String) {
    constructor(dateKey: String, contents: List<String>) : this(dateKey, contents.joinToString("§"))

    /** The entries, without blank parts. */
    val contents: List<String>
        get() = content.split("§").filter { it.isNotBlank() }
}

fun BirthdayCache.toBirthday(): Birthday = Birthday(dateKey, content)

fun Birthday.toBirthdayCache(): BirthdayCache = BirthdayCache(dateKey, content)
