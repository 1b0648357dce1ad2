package ads

/** Whether the ads configuration is to be loaded (NO: ads are not shown to this user). */
enum class AdsConfigLoadingResult { YES, NO }
