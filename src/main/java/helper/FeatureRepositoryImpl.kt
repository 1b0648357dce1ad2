/*
 * Implements FeatureRepository by holding the context it is given.
 */
package helper

import android.content.Context

class FeatureRepositoryImpl(override val context: Context) : FeatureRepository
