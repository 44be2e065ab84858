package ixnozo.worknestbarista.data.network;

import kotlin.coroutines.Continuation;

import annotation.ChecklistRunner;

import kotlin.Unit;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ixnozo.worknestbarista.data.dto.ApiResponse;
import ixnozo.worknestbarista.data.dto.LoginRequest;
import ixnozo.worknestbarista.data.dto.LoginResponse;
import ixnozo.worknestbarista.data.dto.RegisterRequest;

/**
 * Sign-in calls follow the same pattern as ApiService: suspend functions that return HTTP errors
 * inside Response instead of throwing.
 */
public interface AuthApiService {
    @ChecklistRunner
    @POST("auth/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super Response<ApiResponse<LoginResponse>>> continuation);

    @ChecklistRunner
    @POST("users/create-public ")
    Object register(@Body RegisterRequest registerRequest, Continuation<? super Response<ApiResponse<Unit>>> continuation);
}
