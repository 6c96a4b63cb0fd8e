/*
 * Serves /users. POST inserts a user with the given name and answers with the inherited
 * responseInfo. GET returns one page of users matching a name, building the paging state from this
 * thread's request before querying and then handing back the thread's page holder.
 */
package com.telvira.base.example;

import com.telvira.base.exception.DataAccessException;
import com.telvira.base.support.model.ResponseInfo;
import com.telvira.base.support.page.Page;
import com.telvira.base.support.springsupport.KDController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 示例：用户接口
 */
@Controller
@RequestMapping("/users")
public class UserController extends KDController<User> {

	@Autowired
	private UserDao userDao;

	@RequestMapping(method = RequestMethod.POST)
	@ResponseBody
	public ResponseInfo add(@RequestParam String name) throws DataAccessException {
		User user = new User();
		user.setName(name);
		userDao.insert("user.insert", user);
		// responseInfo is inherited, so every successful add returns the same object; ExampleTest
		// expects its code to be 200.
		return responseInfo;
	}

	@RequestMapping(method = RequestMethod.GET)
	@ResponseBody
	public Page<User> find(@RequestParam(defaultValue = "") String name) throws DataAccessException {
		// request holds the value set for this thread by the interceptor's preHandle, so find only
		// works inside a request that went through it.
		initPageInfo(request.get());
		initPage(userDao.findByName(name));
		return page.get();
	}

}
