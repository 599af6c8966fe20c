// Server stand-in for the LiveView client: check-permissions. Without --user everything is permitted;
// with --user name:password, everything is permitted to that user and nothing to others.
package com.melnodor.standin;

import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;

final class PermissionService {
    private PermissionService() {
    }

    static void register(StandInServer server) {
        server.service("check-permissions", (s, r) -> {
            String user = server.option("user", null);
            boolean permitted = user == null || user.split(":", 2)[0].equals(TableService.session(s).user);
            Response res = new Response();
            res.setCheckPermissions(new Response.CheckPermissions());
            for (Request.CheckPermissions.Permission p : r.getCheckPermissions().getPermission()) {
                Response.CheckPermissions.Permission a = new Response.CheckPermissions.Permission();
                a.setIsPermitted(permitted);
                res.getCheckPermissions().getPermission().add(a);
            }
            return res;
        });
    }
}
