/*
 * Serves GET /accounts/{code}/parent as JSON: parses the path's account code, builds it and
 * returns its parent code. Parse or build failures propagate as ZalvaToAbstractThrowable.
 */
package io.zalvato.example;

import io.zalvato.platform.common.exception.ZalvaToAbstractThrowable;
import io.zalvato.platform.common.model.AccountCode;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/accounts")
public class AccountResource {

  @GET
  @Path("/{code}/parent")
  @Produces(MediaType.APPLICATION_JSON)
  public AccountCode parent(@PathParam("code") String code) throws ZalvaToAbstractThrowable {
    // A one-level code such as 7 has no parent, so null is returned.
    return AccountCode.createWith(code).build().getParentAccountCode();
  }

}
