/*
 * Integration tests that load example.xml through the Spring test runner and exercise each part
 * through the example user classes: REST calls via MockMvc, the DAO, the controller interceptor,
 * the cache, Quartz jobs, MongoDB, bean lookup and model toString. An in-memory Mongo server is
 * started before the class and stopped after it. Each test clears the calling thread's context
 * afterwards. The Spring context is reused between test methods, except after the one marked
 * DirtiesContext, which shuts its scheduler down.
 */
package com.telvira.base.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvira.base.support.context.ThreadContext;
import com.telvira.base.support.ehcache.KDCacheManager;
import com.telvira.base.support.mongo.KDMongoSupport;
import com.telvira.base.support.quartz.JobsDoStatus;
import com.telvira.base.support.quartz.KDQuartzManager;
import com.telvira.base.support.springsupport.BeanFactoryUtils;
import com.telvira.base.support.springsupport.interceptor.SpringMVCControllerInterceptor;

import de.bwaldvogel.mongo.MongoServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.method.HandlerMethod;

/**
 * 示例的各部分，用 example.xml 的同一装配
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:example/example.xml")
public class ExampleTest {

	/**
	 * Static because JUnit's class-level hooks are static methods.
	 */
	private static MongoServer mongoServer;

	@Autowired
	private WebApplicationContext context;
	@Autowired
	private UserDao userDao;
	@Autowired
	private UserController userController;
	@Autowired
	private SpringMVCControllerInterceptor interceptor;
	@Autowired
	private KDCacheManager cacheManager;
	@Autowired
	private KDQuartzManager quartzManager;
	@Autowired
	private Scheduler scheduler;
	@Autowired
	private KDMongoSupport mongoSupport;

	@BeforeClass
	public static void startMongo() {
		mongoServer = ExampleServer.startMongo();
	}

	@AfterClass
	public static void stopMongo() {
		mongoServer.shutdownNow();
	}

	@After
	public void clearContext() {
		// initPageInfo stores paging state in this thread's context, so clearing it keeps one
		// test's values from reaching the next test on the same thread.
		ThreadContext.getContext().clear();
	}

	private User user(Integer id, String name) {
		User user = new User();
		user.setId(id);
		user.setName(name);
		return user;
	}

	// web service

	private JsonNode json(ResultActions result) throws Exception {
		// Parses the response body as JSON so single fields can be checked.
		return new ObjectMapper().readTree(result.andReturn().getResponse().getContentAsString());
	}

	@Test
	public void pagedFindAnswersThePageAndTheMatchingTotal() throws Exception {
		MockMvc mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
		for (String name : new String[] { "ann1", "ann2", "ann3", "ann4", "ann5", "bob1", "bob2" }) {
			// Seven names are posted, and five of them start with ann.
			assertEquals(200, json(mockMvc.perform(post("/users").param("name", name))).get("code").asInt());
		}
		// Page 2 with 2 rows skips the first two ann matches, which leaves ann3 and ann4, while
		// total counts all five matches rather than just this page.
		JsonNode page = json(mockMvc.perform(get("/users").param("name", "ann").param("page", "2").param("rows", "2")));
		assertEquals("5", page.get("total").asText());
		assertEquals(2, page.get("rows").size());
		assertEquals("ann3", page.get("rows").get(0).get("name").asText());
		assertEquals("ann4", page.get("rows").get(1).get("name").asText());
	}

	// DAO

	@Test
	public void daoUpdatesSelectsAndDeletes() throws Exception {
		userDao.insert("user.insert", user(null, "dao1"));
		// The user is looked up again by the name prefix dao, and its id is read from that result.
		User user = userDao.<User>select("user.find", "dao").get(0);
		assertEquals(user.getId(), userDao.<User>selectOne("user.find", "dao").getId());
		// The update and the later delete are each expected to report exactly one affected row.
		assertEquals(1, userDao.update("user.update", user(user.getId(), "dao2")));
		// user.nameOf yields a single column, so selectOne returns the name string itself.
		assertEquals("dao2", userDao.selectOne("user.nameOf", user.getId()));
		assertEquals(1, userDao.delete("user.delete", user));
		assertTrue(userDao.select("user.find", "dao").isEmpty());
	}

	// interceptor

	@Test
	public void interceptorHandsTheControllerItsRequestAndResponse() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		// preHandle with a HandlerMethod on userController is expected to place this request and
		// response into the controller's per-thread fields.
		assertTrue(interceptor.preHandle(request, response, new HandlerMethod(userController, "find", String.class)));
		// A second thread sets different objects. The main thread must still see its own, which
		// shows the fields are per-thread rather than shared.
		Thread other = new Thread(() -> userController.setReqAndRes(new MockHttpServletRequest(), new MockHttpServletResponse()));
		other.start();
		other.join();
		assertSame(request, field("request"));
		assertSame(response, field("response"));
	}

	private Object field(String name) {
		// Reads the controller's private ThreadLocal field by reflection and returns the value
		// held for the calling thread.
		return ((ThreadLocal<?>) ReflectionTestUtils.getField(userController, name)).get();
	}

	// cache

	@Test
	public void cacheSavesReadsAndCleans() {
		cacheManager.saveValue("key", "value");
		assertEquals("value", cacheManager.getValue("key").getObjectValue());
		// cleanCache empties the cache, so the same key then reads as null.
		cacheManager.cleanCache();
		assertNull(cacheManager.getValue("key"));
	}

	// scheduling

	public static class CountJob implements Job {
		/**
		 * The counter is static because Quartz builds a new job instance for each firing, so
		 * instance state would not last between firings. It is atomic because firings run on
		 * scheduler threads.
		 */
		static final AtomicInteger FIRED = new AtomicInteger();

		public void execute(JobExecutionContext context) {
			FIRED.incrementAndGet();
		}
	}

	/**
	 * Polls up to 30 times at 100 ms intervals, about three seconds, until the counter moves past
	 * its starting value. The test fails if the counter never moves.
	 */
	private void waitForFire() throws InterruptedException {
		int before = CountJob.FIRED.get();
		for (int i = 0; i < 30 && CountJob.FIRED.get() == before; i++) {
			Thread.sleep(100);
		}
		assertTrue(CountJob.FIRED.get() > before);
	}

	/**
	 * DirtiesContext discards the Spring context after this test, because the test shuts that
	 * context's scheduler down.
	 */
	@Test
	@DirtiesContext
	public void jobsAreAddedRescheduledRemovedAndShutDown() throws Exception {
		JobKey jobKey = new JobKey("count", "example");
		// The cron expression * * * * * ? fires every second, so the job should fire well within
		// waitForFire's three-second window.
		assertEquals(JobsDoStatus.OK, quartzManager.addJob(CountJob.class, "* * * * * ?", "count", "example"));
		waitForFire();
		assertEquals(JobsDoStatus.OK, quartzManager.modiftyJobTime("count", "example", "0/2 * * * * ?"));
		// The test expects the manager to register the trigger under the job name, in the group
		// trigger_group_name.
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger(new TriggerKey("count", "trigger_group_name"));
		assertEquals("0/2 * * * * ?", trigger.getCronExpression());
		// An unknown job name is answered with ERROR rather than an exception.
		assertEquals(JobsDoStatus.ERROR, quartzManager.modiftyJobTime("none", "example", "* * * * * ?"));
		quartzManager.removeJob("count", "example");
		assertFalse(scheduler.checkExists(jobKey));
		quartzManager.shutdownJobs();
		assertTrue(scheduler.isShutdown());
	}

	@Test
	public void jobsAreListedAndDoNotFireWhilePaused() throws Exception {
		quartzManager.addJob(CountJob.class, "* * * * * ?", "paused", "example");
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// listAllJob writes to standard error, so System.err is swapped to capture it and restored
		// in finally even if listing throws.
		System.setErr(new PrintStream(logged));
		try {
			quartzManager.listAllJob();
		} finally {
			System.setErr(err);
		}
		// Jobs are expected to be printed as group.name.
		assertTrue(logged.toString().contains("example.paused"));
		waitForFire();
		quartzManager.pauseJob();
		// The 200 ms wait lets a firing already under way finish before the count is taken. The
		// count must then stay unchanged for 1.5 s, longer than the one-second cron period.
		Thread.sleep(200);
		int paused = CountJob.FIRED.get();
		Thread.sleep(1500);
		assertEquals(paused, CountJob.FIRED.get());
		// After restoreJob, the job must fire again.
		quartzManager.restoreJob();
		waitForFire();
		// Removed so that the every-second job does not keep firing during later tests.
		quartzManager.removeJob("paused", "example");
	}

	// MongoDB

	@Test
	public void mongoSavesAndReads() {
		// The user is saved into the in-memory server started in startMongo, and findById with 7
		// reads it back.
		mongoSupport.getMongoTemplate().save(user(7, "mongo"));
		assertEquals("mongo", mongoSupport.getMongoTemplate().findById(7, User.class).getName());
	}

	// bean lookup

	@Test
	public void beansAreFoundByNameAndType() {
		// Both lookups, by name and by type, must return the very bean injected into this test.
		assertSame(userDao, BeanFactoryUtils.getBean("userDao"));
		assertSame(userDao, BeanFactoryUtils.getBean(UserDao.class));
	}

	// model

	@Test
	public void modelToStringListsItsFields() {
		// ModelSupport's toString is expected to print Class[field=value,...] with the fields in
		// declaration order.
		assertEquals("User[id=1,name=ann]", user(1, "ann").toString());
	}

}
