/*
 * Carries one int status value in a mutable data class.
 */
package com.pelrotia.matchmaker.bean

data class UpdateSecretaryStatus(var status: Int)
