package cn.a.lib.bean;

/**
 * The signed-in user that MainApplication holds (MainApplication.l).
 */
public class XUser {
}
