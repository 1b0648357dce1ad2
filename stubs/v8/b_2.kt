// Stands in for a minified material-icons holder `v8.b_2`: `K` is the month controls' left arrow
// (Icons.AutoMirrored.Filled.KeyboardArrowLeft).
@file:JvmName("b_2")

package v8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.ui.graphics.vector.ImageVector

@JvmName("K")
fun K(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft
