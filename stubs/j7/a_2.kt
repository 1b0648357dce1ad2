// Stands in for a minified material-icons holder `j7.a_2`: `x` is the icon of the collapsed
// quick-access toggle (Icons.Filled.MoreVert).
@file:JvmName("a_2")

package j7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

@JvmName("x")
fun x(): ImageVector = Icons.Filled.MoreVert
