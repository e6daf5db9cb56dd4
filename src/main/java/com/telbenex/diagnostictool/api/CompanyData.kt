/*
 * Groups the custom CarFile2 entries with the update and ver strings in one mutable holder.
 */
package com.telbenex.diagnostictool.api

data class CompanyData (
    var custom: MutableList<CarFile2>,
    var update: String,
    var ver: String
)
