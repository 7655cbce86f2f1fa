/*
 * Read-only shape of a device-detail answer: the outer object only wraps DeviceInfo, which nests
 * Location, and none of the three types has setters, so values come only from whatever fills the
 * private fields; getDevice_info and getLocation return null when their part is absent.
 */
package com.alnofen.zhiting.entity;

import com.alnofen.zhiting.entity.scene.SceneConditionAttrEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's detail from the SA: name, logo, room and the attributes of all its services.
 */
public class DeviceDetailResponseEntity {
    private DeviceInfo device_info;

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public static class DeviceInfo {
        private String name;
        private String logo_url;
        private Location location;
        /**
         * Starts as an empty list, so a DeviceInfo left untouched returns an empty list, not null.
         */
        private List<SceneConditionAttrEntity> attributes = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public Location getLocation() {
            return location;
        }

        public List<SceneConditionAttrEntity> getAttributes() {
            return attributes;
        }
    }

    public static class Location {
        private String name;

        public String getName() {
            return name;
        }
    }
}
