/*
 * Wraps the Ehcache bean named "cache", storing each value inside an Element under its key, and
 * can empty the whole cache.
 */
package com.telvira.base.support.ehcache;

import javax.annotation.Resource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

@Repository
public class KDCacheManager {
	
	private static Log log = LogFactory.getLog(KDCacheManager.class);
	
	@Resource(name="cache")
	private Cache cache;
	
	/**
	 * Returns the Element rather than the value, or null when the key is absent or expired, so
	 * callers unwrap it themselves.
	 */
	public Element getValue(String key) {
        return cache.get(key);
    }
	
	public void saveValue(String key, Object value) {
		Element element = new Element(key, value);
        cache.put(element);
    }
	
	public void cleanCache() {
		log.info(" KDCacheManager removeAll ");
		cache.removeAll();
	}

}
