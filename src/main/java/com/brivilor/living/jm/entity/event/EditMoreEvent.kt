/*
 * Holds one UserBean, given at construction and read-only afterwards.
 */
package com.brivilor.living.jm.entity.event

import com.brivilor.living.jm.entity.user.UserBean

class EditMoreEvent(val params: UserBean)
