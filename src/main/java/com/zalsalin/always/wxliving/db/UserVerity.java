/*
 * Database model typed to User; UserUtils runs its whole-table queries through it.
 */
package com.zalsalin.always.wxliving.db;

import android.content.Context;

import com.bridarex.library.Sqlite.DbModel;
import com.zalsalin.always.wxliving.bean.User;

public class UserVerity extends DbModel<User> {


    public UserVerity(Context context) {
        super(context);
    }

}
