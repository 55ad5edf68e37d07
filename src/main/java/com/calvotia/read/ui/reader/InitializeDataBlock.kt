/*
 * Calls runMigrationOnce on App.instance from a suspending function.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.App

suspend fun initializeDataBlock() {
    App.instance.runMigrationOnce()
}
