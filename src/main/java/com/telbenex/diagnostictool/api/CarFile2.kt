/*
 * Holds one entry's names, logo, official website and manual as mutable strings.
 */
package com.telbenex.diagnostictool.api

data class CarFile2(
    var blename: String,
    var cname: String,
    var ename: String,
    var logo: String,
    var officialwebsite: String,
    var manual:String,

    )
