/*
 * Registers every primitive codec from the configuration's list with the registrar, then custom
 * mappers for collections, arrays and maps.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.fiz.core.codec.impl.types.ArrayCustomMapper;
import com.dranero.fiz.core.codec.impl.types.CollectionCustomMapper;
import com.dranero.fiz.core.codec.impl.types.MapCustomMapper;

public class PrimitiveAndMapperRegistrarConfig implements ICodecConfiguration.IRegistrarConfigurator
{
    @Override
    public void configure(ICodecConfiguration configuration, IRegistrar registrar, IIntrospector introspector)
    {
        // Codecs are declared in the order the configuration's list yields them.
        for( IApiPrimitiveCodec primitiveCodec : configuration.getPrimitiveCodecList() )
        {
            registrar.declarePrimitiveCodec(primitiveCodec);
        }

        // New mapper instances are created on each configure call, and they are declared only
        // after all primitive codecs.
        registrar.declareCustomMapper(new CollectionCustomMapper());
        registrar.declareCustomMapper(new ArrayCustomMapper());
        registrar.declareCustomMapper(new MapCustomMapper());
    }
}
