/*
 * Carries one read-only boolean, isEdit, set at construction.
 */
package com.brivilor.living.jm.entity.event

class UserOperationEditEvent(val isEdit: Boolean)
