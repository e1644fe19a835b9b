/*
 * Bundles a login's AuthBean token, UserBean, RongTokenBean and int role into one Serializable
 * holder, each read and replaced through a plain getter and setter with no checks.
 */
package com.brivilor.living.jm.entity.login;

import com.brivilor.living.jm.entity.common.AuthBean;
import com.brivilor.living.jm.entity.user.UserBean;

import java.io.Serializable;

public class LoginBean implements Serializable {
  private AuthBean token;

  private UserBean user;

  private RongTokenBean msgInfo;

  /**
   * A primitive, so role reads 0 on a new instance until setRole is called.
   */
  private int role;

  public AuthBean getToken() {
    return token;
  }

  public void setToken(AuthBean token) {
    this.token = token;
  }

  public UserBean getUser() {
    return user;
  }

  public void setUser(UserBean user) {
    this.user = user;
  }

  public RongTokenBean getMsgInfo() {
    return msgInfo;
  }

  public void setMsgInfo(RongTokenBean msgInfo) {
    this.msgInfo = msgInfo;
  }

  public int getRole() {
    return role;
  }

  public void setRole(int role) {
    this.role = role;
  }
}
