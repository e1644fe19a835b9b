/*
 * Holds one non-null keyword string that cannot be changed after construction.
 */
package com.brivilor.living.jm.entity.event

class SearchContentEvent(val searchKeyword: String)
