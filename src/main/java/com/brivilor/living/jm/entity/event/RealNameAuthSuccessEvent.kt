/*
 * An empty class with no constructor parameters or fields.
 */
package com.brivilor.living.jm.entity.event

class RealNameAuthSuccessEvent
