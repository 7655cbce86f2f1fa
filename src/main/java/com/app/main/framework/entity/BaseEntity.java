package com.app.main.framework.entity;

import java.io.Serializable;

/**
 * Base of the payload beans.
 */
public class BaseEntity implements Serializable {
}
