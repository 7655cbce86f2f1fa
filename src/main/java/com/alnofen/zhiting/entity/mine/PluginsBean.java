package com.alnofen.zhiting.entity.mine;

import java.io.Serializable;

/**
 * A device plugin (a web page bundle); cached as JSON in SpUtil under its id.
 */
public class PluginsBean implements Serializable {
    private String version;

    public String getVersion() {
        return version;
    }
}
