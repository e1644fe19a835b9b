/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.brivilor.living.jm.entity.event

class FinishEvent
