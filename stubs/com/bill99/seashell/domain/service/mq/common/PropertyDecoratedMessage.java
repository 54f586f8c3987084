// Stand-in for the outside seashell MQ library: a message bean carrying JMS properties and a time-to-live in seconds.
package com.bill99.seashell.domain.service.mq.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class PropertyDecoratedMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Object> properties = new HashMap<String, Object>();
	private Long expirationTime;

	public Map<String, Object> getProperties() {
		return properties;
	}

	public Long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(Long expirationTime) {
		this.expirationTime = expirationTime;
	}
}
