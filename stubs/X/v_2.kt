// Stands in for the minified material3 tokens `X.v_2` for `a`, the small top app bar's height
// (TopAppBarDefaults.TopAppBarExpandedHeight), in dp as the Float the decompiled Java reads.
@file:JvmName("v_2")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package X

import androidx.compose.material3.TopAppBarDefaults

/** The small top app bar's container height, in dp. */
@JvmField
val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value
