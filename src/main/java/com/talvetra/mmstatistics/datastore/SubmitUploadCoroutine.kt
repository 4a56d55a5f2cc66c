/*
 * Sends a Flush action through the write channel, which makes the batch processing request an
 * upload.
 */
package com.talvetra.mmstatistics.datastore

suspend fun submitUploadCoroutine() {
    EventDataStore.channel.send(WriteAction.Flush)
}
