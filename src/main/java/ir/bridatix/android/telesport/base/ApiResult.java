/*
 * Holds an integer result code and a typed payload, both set once by the constructor.
 */
package ir.bridatix.android.telesport.base;

public class ApiResult<T>
{
    private int code;
    private T data = null;

    public ApiResult (int code, T data)
    {
        this.code = code;
        this.data = data;
    }

    public int getCode()
    {
        return code;
    }

    public T getData()
    {
        return data;
    }
}
