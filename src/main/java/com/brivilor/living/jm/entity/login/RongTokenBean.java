/*
 * Holds one String, msg_token, with a getter and setter; JavaBeans naming gives its property that
 * same name.
 */
package com.brivilor.living.jm.entity.login;

import java.io.Serializable;

public class RongTokenBean implements Serializable {
  private String msg_token;

  public String getMsg_token() {
    return msg_token;
  }

  public void setMsg_token(String msg_token) {
    this.msg_token = msg_token;
  }
}
