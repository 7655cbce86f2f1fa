package com.app.main.framework.httputil.request;

import java.io.Serializable;

/**
 * Base of the beans sent as JSON request bodies.
 */
public class Request implements Serializable {
}
