/*
 * Appends one entry to a named birthday record. The stored content is split on "§" into a list of
 * entries, and if the new entry already appears, AddEditBirthdayException is thrown. Otherwise the
 * extended list is handed to SaveBirthdayCacheCoroutine on the IO dispatcher.
 */
package app.calendar.data

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddBirthdayCoroutine(
    private val repository: CalendarRepository,
    private val name: String,
    private val newEntry: String,
) {
    suspend operator fun invoke() {
        val birthday: Birthday = repository.localStore.getBirthday(name)
        val entries: ArrayList<String>
        val contentValue = birthday.content
        // Null or blank content starts an empty list, so the new entry becomes the only one.
        if (contentValue == null || contentValue.isBlank()) {
            entries = ArrayList()
        } else if (birthday.content.contains("§")) {
            val split = birthday.content.split("§")
            // Duplicates must match a whole segment exactly: "a§b" splits to ["a","b"], so adding
            // "b" throws but adding "b " is accepted.
            if (split.contains(newEntry)) {
                throw AddEditBirthdayException(name, newEntry)
            }
            entries = ArrayList(split)
        } else {
            // Content without a separator counts as a single entry and is compared whole.
            if (birthday.content.contentEquals(newEntry)) {
                throw AddEditBirthdayException(name, newEntry)
            }
            entries = arrayListOf(birthday.content)
        }
        entries.add(newEntry)
        withContext(Dispatchers.IO) {
            SaveBirthdayCacheCoroutine(repository, name, entries)()
        }
    }
}
