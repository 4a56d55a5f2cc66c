/*
 * Pairs any class reference with an optional Bundle that may be null.
 */
package com.pelrotia.matchmaker.bind

import android.os.Bundle

data class ActivityModel(
    var clazz: Class<*>,
    var bundle: Bundle?
)
