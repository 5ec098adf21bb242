package cn.a.lib.bean;

import java.io.Serializable;

/**
 * Base of the app's data beans.
 */
public class BaseBean implements Serializable {
}
