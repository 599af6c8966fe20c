// Server stand-in for the LiveView client: check-permissions. With --user name:password, nothing is
// permitted to other users. Config lines "permission <user|*> <type> <action> <instance>" grant a
// permission to the session's user (or any user); "*" in a line matches any value. Without such
// lines everything is permitted.
package com.melnodor.standin;

import java.util.List;

import com.melnodor.liveview.internal.protocol.jaxb.Request;
import com.melnodor.liveview.internal.protocol.jaxb.Response;

final class PermissionService {
    private PermissionService() {
    }

    static void register(StandInServer server) {
        server.service("check-permissions", (s, r) -> {
            String user = server.option("user", null), sessionUser = TableService.session(s).user;
            boolean permitted = user == null || user.split(":", 2)[0].equals(sessionUser);
            List<String[]> lines = server.config("permission").stream().map(l -> l.split("\\s+")).toList();
            Response res = new Response();
            res.setCheckPermissions(new Response.CheckPermissions());
            for (Request.CheckPermissions.Permission p : r.getCheckPermissions().getPermission()) {
                Response.CheckPermissions.Permission a = new Response.CheckPermissions.Permission();
                a.setIsPermitted(permitted && (lines.isEmpty() || lines.stream().anyMatch(l -> l.length == 4
                        && matches(l[0], sessionUser) && matches(l[1], p.getType()) && matches(l[2], p.getAction()) && matches(l[3], p.getInstance()))));
                res.getCheckPermissions().getPermission().add(a);
            }
            return res;
        });
    }

    /** A line's value matches the requested one when equal, or any value when "*". */
    private static boolean matches(String granted, String requested) {
        return granted.equals("*") || granted.equals(requested);
    }
}
