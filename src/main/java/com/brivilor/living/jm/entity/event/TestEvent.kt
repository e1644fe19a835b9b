/*
 * An empty class with no fields, so only its type carries meaning.
 */
package com.brivilor.living.jm.entity.event

class TestEvent
