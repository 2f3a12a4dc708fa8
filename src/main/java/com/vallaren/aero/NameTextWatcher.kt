/*
 * Text watcher for the nickname field, with all behaviour inherited unchanged.
 */
package com.vallaren.aero

import com.vallaren.aero.util.MaxLengthTextWatcher

class NameTextWatcher : MaxLengthTextWatcher()
