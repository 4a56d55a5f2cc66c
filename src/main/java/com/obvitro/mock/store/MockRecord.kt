/*
 * Mutable row of the records table. flag defaults to "0" and every other field to an empty string.
 */
package com.obvitro.mock.store

class MockRecord {
    var url: String = ""
    var request: String = ""
    var response: String = ""
    var flag: String = "0"
    var body: String = ""
}
