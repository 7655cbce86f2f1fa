/*
 * Wraps the scene permissions as add, update and delete flags read through getters; a flag absent
 * from the answer stays false, and getPermissions returns null when permissions is absent.
 */
package com.alnofen.zhiting.entity.mine;

public class PermissionBean {
    private PermissionsBean permissions;

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public static class PermissionsBean {
        private boolean add_scene;
        private boolean update_scene;
        private boolean delete_scene;

        public boolean isAdd_scene() {
            return add_scene;
        }

        public boolean isUpdate_scene() {
            return update_scene;
        }

        public boolean isDelete_scene() {
            return delete_scene;
        }
    }
}
