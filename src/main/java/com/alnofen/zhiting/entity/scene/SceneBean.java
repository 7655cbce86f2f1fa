/*
 * Holds a scene's id, name, control_permission and is_on. Among these fields only name and is_on
 * have setters. The class is Serializable, so a SceneBean can be passed around whole. The two
 * transient flags are dropped when it is serialized, and they read false again after it is
 * deserialized.
 */
package com.alnofen.zhiting.entity.scene;

import java.io.Serializable;

/**
 * A scene in the list; performing and select are states of the row only.
 */
public class SceneBean implements Serializable {
    private int id;
    private String name;
    private boolean control_permission;
    private boolean is_on;
    private transient boolean performing;
    private transient boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isControl_permission() {
        return control_permission;
    }

    public boolean isIs_on() {
        return is_on;
    }

    public void setIs_on(boolean is_on) {
        this.is_on = is_on;
    }

    public boolean isPerforming() {
        return performing;
    }

    public void setPerforming(boolean performing) {
        this.performing = performing;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
