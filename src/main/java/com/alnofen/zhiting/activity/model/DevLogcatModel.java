package com.alnofen.zhiting.activity.model;

/** The developer log needs no requests; the presenter holds this for the MVP shape. */
public class DevLogcatModel {
}
