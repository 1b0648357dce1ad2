package backup

/** What a restored backup file held. */
enum class BackupType { NOTES_AND_BIRTHDAYS, LEGACY_NOTES, LEGACU_BIRTHDAY, OTHERS }
