/*
 * Open AndroidViewModel base; BaseWidget requires its view model type to extend it.
 */
package com.pelrotia.matchmaker.widget.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel (application: Application) : AndroidViewModel(application)
