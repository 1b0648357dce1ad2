/*
 * Builds a new mutable list holding every left element, then every right one, duplicates and nulls
 * kept.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class MergeListsLambda {
    operator fun invoke(leftList: List<Any?>, rightList: List<Any?>): List<Any?> {
        val mergedList = mutableListOf<Any?>()
        mergedList.addAll(leftList)
        mergedList.addAll(rightList)
        return mergedList
    }
}
